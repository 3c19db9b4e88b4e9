package com.netease.nimlib.report.extension;

import java.io.Serializable;

/** The extension a report event carries (Serializable: the report tasks hold it as such). */
public class SerializableReportExtension implements Serializable {
}
