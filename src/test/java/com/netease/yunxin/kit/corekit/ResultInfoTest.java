/*
 * Calls the default-argument constructors with explicit masks, one bit per parameter. A set bit
 * makes that parameter take its default, and the test checks the value each parameter ends up
 * with.
 */
package com.netease.yunxin.kit.corekit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.netease.yunxin.kit.corekit.model.ErrorMsg;
import com.netease.yunxin.kit.corekit.model.ResultInfo;
import org.junit.Test;

/** The default-argument masks the providers pass keep their meaning. */
public class ResultInfoTest {

  @Test
  public void maskBitsTakeTheDefaults() {
    // 6 is binary 110, so the second and third arguments take their defaults: success becomes true
    // and msg becomes null, while value keeps "v".
    ResultInfo<String> ok = new ResultInfo<>("v", false, null, 6, null);
    assertEquals("v", ok.getValue());
    assertTrue(ok.getSuccess());
    assertNull(ok.getMsg());

    // 4 is binary 100, so only the exception takes its default of null.
    ErrorMsg error = new ErrorMsg(408, "timeout", new RuntimeException(), 4, null);
    assertEquals(408, error.getCode());
    assertEquals("timeout", error.getMessage());
    assertNull(error.getException());

    // 1 is binary 001, so the value becomes null while the passed false and error are kept.
    ResultInfo<String> failed = new ResultInfo<>("ignored", false, error, 1, null);
    assertNull(failed.getValue());
    assertFalse(failed.getSuccess());
    assertSame(error, failed.getMsg());
  }
}
