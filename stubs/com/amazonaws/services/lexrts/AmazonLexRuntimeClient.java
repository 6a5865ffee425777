// Stand-in for the Amazon Lex runtime client (aws-android-sdk-lex is not served): the Lex service can't be reached from here, so every call fails as an unreachable service does.
package com.amazonaws.services.lexrts;

import com.amazonaws.AmazonClientException;
import com.amazonaws.ClientConfiguration;
import com.amazonaws.auth.AWSCredentialsProvider;
import com.amazonaws.services.lexrts.model.PostContentRequest;
import com.amazonaws.services.lexrts.model.PostContentResult;

public class AmazonLexRuntimeClient implements AmazonLexRuntime {
    public AmazonLexRuntimeClient(AWSCredentialsProvider credentialsProvider, ClientConfiguration configuration) {
    }

    @Override
    public PostContentResult postContent(PostContentRequest request) {
        throw new AmazonClientException("Unable to reach Amazon Lex for bot " + request.botName);
    }
}
