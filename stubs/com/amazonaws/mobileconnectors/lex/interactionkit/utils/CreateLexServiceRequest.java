// Stand-in for the Amazon Lex interaction kit (aws-android-sdk-lex is not served): builds the PostContent request for a bot from the recorded stream.
package com.amazonaws.mobileconnectors.lex.interactionkit.utils;

import com.amazonaws.auth.AWSCredentialsProvider;
import com.amazonaws.mobileconnectors.lex.interactionkit.config.InteractionConfig;
import com.amazonaws.services.lexrts.model.PostContentRequest;

import java.io.InputStream;
import java.util.Map;

public final class CreateLexServiceRequest {
    private CreateLexServiceRequest() {
    }

    public static PostContentRequest generatePostContentRequest(Map<String, String> sessionAttributes, InteractionConfig config,
            AWSCredentialsProvider credentialsProvider, ResponseType responseType, InputStream stream, String contentType) {
        PostContentRequest request = new PostContentRequest();
        request.botName = config.getBotName();
        request.botAlias = config.getBotAlias();
        request.userId = "interaction-client";
        request.accept = responseType == ResponseType.TEXT ? "text/plain; charset=utf-8" : "audio/mpeg";
        request.contentType = contentType;
        request.inputStream = stream;
        return request;
    }
}
