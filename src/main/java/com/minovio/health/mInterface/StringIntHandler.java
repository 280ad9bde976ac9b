package com.minovio.health.mInterface;

public interface StringIntHandler {
    /**
     * There is a single abstract method, so a lambda can implement it. The meaning of flag is up
     * to the caller.
     */
    void onTextEdited(String text, int flag);
}
