package com.netease.lava.webrtc;

public class Settings {
}
