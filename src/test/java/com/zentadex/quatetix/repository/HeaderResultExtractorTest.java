/*
 * Checks both outcomes of HeaderResultExtractor on parsed JSON: a header result of 0 hands back
 * the body object, and a non-zero result throws a RuntimeException carrying the header's message.
 */
package com.zentadex.quatetix.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;

public class HeaderResultExtractorTest {

    /**
     * The text must be a JSON object; any other JSON value makes getAsJsonObject throw.
     */
    private static JsonObject json(String text) {
        return JsonParser.parseString(text).getAsJsonObject();
    }

    @Test
    public void successReleasesBodyAndFailureCarriesServerMessage() {
        JsonObject body = HeaderResultExtractor.INSTANCE.apply(
                json("{\"header\":{\"result\":0,\"message\":\"\"},\"body\":{\"book_id\":\"7\"}}"));
        assertEquals("7", body.get("book_id").getAsString());
        try {
            HeaderResultExtractor.INSTANCE.apply(
                    json("{\"header\":{\"result\":3,\"message\":\"余额不足\"},\"body\":{}}"));
            fail("non-zero result must fail");
        } catch (RuntimeException e) {
            assertEquals("余额不足", e.getMessage());
        }
    }
}
