/*
 * Stand-in of the maker's speech library (com.yideng168.voicelibrary): the message VoiceSDK posts on
 * EventBus. Type 1 carries recognised text, type 5 an error.
 */
package com.yideng168.voicelibrary;

public class VoiceSDKMsg {
    private final int type;
    private final String value;

    public VoiceSDKMsg(int type, String value) {
        this.type = type;
        this.value = value;
    }

    public int getType() {
        return type;
    }

    public String getValue() {
        return value;
    }
}
