// Stand-in for the Amazon Lex runtime's PostContentRequest (aws-android-sdk-lex is not served): the bot, the user and the audio to send.
package com.amazonaws.services.lexrts.model;

import java.io.InputStream;

public class PostContentRequest {
    public String botName;
    public String botAlias;
    public String userId;
    public String contentType;
    public String accept;
    public InputStream inputStream;
}
