// Stand-in for the Amazon Lex runtime's PostContentResult (aws-android-sdk-lex is not served): the transcript the bot heard.
package com.amazonaws.services.lexrts.model;

public class PostContentResult {
    private String inputTranscript;

    public String getInputTranscript() {
        return inputTranscript;
    }

    public void setInputTranscript(String inputTranscript) {
        this.inputTranscript = inputTranscript;
    }
}
