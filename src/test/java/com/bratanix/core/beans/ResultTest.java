/*
 * Checks Result's code and failed flag through its setters, and how it gathers error messages.
 * setAsFailed turns SUCCESS into FAIL but keeps BAD_CREDENTIALS. setResultCode returns the result,
 * so calls can be chained.
 */
package com.bratanix.core.beans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class ResultTest {

    @Test
    public void theCodeAndTheFailedFlagStayInStep() {
        Result<String> result = new Result<>(ResultCode.FAIL);
        assertTrue(result.isFailed());
        result.setResultCode(ResultCode.SUCCESS);
        assertFalse(result.isFailed());
        result.setAsFailed();
        assertEquals(ResultCode.FAIL, result.getCode());
        result.setResultCode(ResultCode.BAD_CREDENTIALS).setAsFailed();
        assertEquals(ResultCode.BAD_CREDENTIALS, result.getCode());
        assertTrue(result.hasError());
    }

    @Test
    public void errorMessagesAreKeptOnceAndEachWrongPropertyGivesOne() {
        Result<String> result = new Result<>();
        // Three adds of the same text leave a single entry, whether they come one at a time or as
        // a list.
        result.addErrorMessage("taken");
        result.addErrorMessages(Arrays.asList("taken", "taken"));
        assertEquals(Collections.singletonList("taken"), result.getErrorList());
        assertTrue(result.hasError());

        Map<String, Object> wrong = new LinkedHashMap<>();
        wrong.put("name", "");
        wrong.put("age", -1);
        // Each map entry gives one message, the empty name included. The entry ("age", -1) gives
        // "Property age has wrong value: -1".
        Result<String> invalid = new Result<>(ResultCode.FAIL, wrong);
        assertEquals(2, invalid.getErrorList().size());
        assertTrue(invalid.getErrorList().contains("Property age has wrong value: -1"));
    }
}
