package com.minovio.health.protocol.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import json.JsonParser;

/** The server's envelope (status, msg, data) as the app's two parsers read it: JsonParser and Gson. */
@RunWith(RobolectricTestRunner.class)
public class ResultEnvelopeTest {

    @Test
    public void envelopeIsOkOnlyForASuccessStatusAndKeepsItsMessage() {
        ResultInfo ok = new JsonParser("{\"status\":\"200\",\"msg\":\"保存成功\",\"data\":{}}").parse(ResultInfo.class);
        assertTrue(ok.isResponseOk());
        assertEquals("保存成功", ok.getMessage());
        ResultInfo failed = new JsonParser("{\"status\":\"400\",\"msg\":\"请输入手机号和验证码或密码\"}").parse(ResultInfo.class);
        assertFalse(failed.isResponseOk());
        assertEquals("请输入手机号和验证码或密码", failed.getMessage());
    }

    @Test
    public void profileSurvivesAGsonRoundTripWithItsData() {
        Gson gson = new Gson();
        MothersResultInfo info = gson.fromJson(
                "{\"status\":\"200\",\"msg\":\"成功\",\"data\":{\"section\":\"1\",\"gestation\":\"12+3\"}}",
                MothersResultInfo.class);
        MothersResultInfo again = gson.fromJson(gson.toJson(info), MothersResultInfo.class);
        assertTrue(again.isResponseOk());
        assertEquals("1", again.getMothersData().section);
        assertEquals("12+3", again.getMothersData().getGestation());

        MothersResultInfo failed = gson.fromJson("{\"status\":\"500\",\"msg\":\"error\"}", MothersResultInfo.class);
        assertFalse(failed.isResponseOk());
        assertNull(failed.getMothersData());
    }
}
