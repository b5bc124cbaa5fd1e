/*
 * Turns binary messages on one named channel into method calls. setHandler registers this channel
 * with the bus, or unregisters it when the handler is null. onBinaryMessage decodes the call, runs
 * the handler synchronously against a ResultReply, and encodes whatever outcome was recorded. The
 * reply goes out before onBinaryMessage returns, so an answer given after onMethodCall returns is
 * not sent.
 */
package messages;

import channel.Call;
import channel.CallHandler;
import channel.MessageCodec;
import channel.MessageHandler;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.Collections;
import messaging.Reply;
import platform.ResultReply;

public class MessageChannel implements MessageHandler {
    public final MessageBus messenger;
    public final Object name;
    public final Object codec;
    public final int type;
    public CallHandler handler;

    public MessageChannel(MessageBus messenger, String name, Object codec, Object taskQueue, int type) {
        this.messenger = messenger;
        this.name = name;
        this.codec = codec;
        this.type = type;
    }

    public void setHandler(CallHandler handler) {
        this.handler = handler;
        // Registering this object rather than the handler keeps decoding and envelope building
        // here.
        messenger.setMessageHandler((String) name, handler == null ? null : this);
    }

    @Override public void onBinaryMessage(ByteBuffer message, Reply reply) {
        if (handler == null) {
            // Without a handler, the caller still gets an answer, in the form of a null buffer.
            reply.reply(null);
            return;
        }
        // The codec is cast on each message, so it must be a MessageCodec or a ClassCastException
        // is thrown.
        MessageCodec messageCodec = (MessageCodec) codec;
        ResultReply result = new ResultReply();
        handler.onMethodCall((Call) messageCodec.decodeMessage(message), result);
        // Envelopes: [value] for success, [code, message, details] for error; no answer otherwise.
        if ("success".equals(result.kind)) {
            reply.reply(messageCodec.encodeMessage(Collections.singletonList(result.value)));
        } else if ("error".equals(result.kind)) {
            reply.reply(messageCodec.encodeMessage(Arrays.asList(result.errorCode, result.errorMessage, result.errorDetails)));
        } else {
            reply.reply(null);
        }
    }
}
