/*
 * Receives each message that HandlerUtils passes on while its activity lives.
 */
package com.example.ztb.utils.handler;

import android.os.Message;

public interface IHandlerMessageListener {
    void onHandlerMessage(Message msg);
}
