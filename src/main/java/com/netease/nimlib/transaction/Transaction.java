package com.netease.nimlib.transaction;

/** One SDK call in flight: the service and method it came through, for its answer and its log. */
public class Transaction {
    private final String service;
    private final String method;

    public Transaction(String service, String method) {
        this.service = service;
        this.method = method;
    }

    @Override
    public String toString() {
        return "Transaction{" + service + "." + method + '}';
    }
}
