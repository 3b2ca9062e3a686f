/*
 * Tags that name callback kinds: instant-message text, image, voice and location, plus a sign tag.
 */
package com.example.ztb.config.callback;

/**
 * 回调标识
 */
public interface CallbackType {
    String IM_TEXT_MESSAGE = "imTextMessage";
    String IM_IMAGE_MESSAGE = "imImageMessage";
    String IM_VOICE_MESSAGE = "imVoiceMessage";
    String IM_LOCATION_MESSAGE = "imLocationMessage";
    String SIGN_TAG = "signTag";
}
