/*
 * Holds one shared a_2 instance, built when the class loads, from ContentLambda.INSTANCE.
 */
package app.contest.ui;

import Z.a_2;

public abstract class Constants {
    public static final a_2 logger;

    static {
        ContentLambda contentLambda = ContentLambda.INSTANCE;
        logger = new a_2(2145972227, contentLambda, false);
    }
}
