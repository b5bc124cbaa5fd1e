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
        messenger.setMessageHandler((String) name, handler == null ? null : this);
    }

    @Override public void onBinaryMessage(ByteBuffer message, Reply reply) {
        if (handler == null) {
            reply.reply(null);
            return;
        }
        MessageCodec c = (MessageCodec) codec;
        ResultReply r = new ResultReply();
        handler.onMethodCall((Call) c.decodeMessage(message), r);
        // Envelopes: [value] for success, [code, message, details] for error; no answer otherwise.
        if ("success".equals(r.kind)) {
            reply.reply(c.encodeMessage(Collections.singletonList(r.value)));
        } else if ("error".equals(r.kind)) {
            reply.reply(c.encodeMessage(Arrays.asList(r.errorCode, r.errorMessage, r.errorDetails)));
        } else {
            reply.reply(null);
        }
    }
}
