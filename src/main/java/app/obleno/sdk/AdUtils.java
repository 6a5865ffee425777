/*
 * Small static helpers: appending values to a caller's StringBuilder, one step of a running hash,
 * mapping integer codes to constant names, making fixed sequences of composer calls, and joining
 * text for a debug log. None of them keeps state of its own; each works only on its arguments and
 * the static calls it makes.
 */
package app.obleno.sdk;

import runtime.Scope;
import runtime.ComposerImpl;

import format.ValueFormatter;

import content.ContentState;

import util.immutable.ErrorCode;

import stream.LiveStreamContent;

public abstract class AdUtils
{
	/**
	 * Changes the caller's builder and returns its whole content, not just the appended part: a
	 * builder holding "w=" with 1.5f and 'x' gives "w=1.5x".
	 */
	public static String appendFloatChar(StringBuilder formatStringBuilder, float value, char charToAppend)
	{
		formatStringBuilder.append(value).append(charToAppend);
		return formatStringBuilder.toString();
	}

	/**
	 * One step of a running hash: add the value's hash, then multiply, with int overflow wrapping
	 * silently. Float.hashCode is the float's bit pattern, so 0.0f and -0.0f hash differently.
	 */
	public static int hashFloat(float value, int result, int multiplier)
	{
		return (result + Float.valueOf(value).hashCode()) * multiplier;
	}

	/**
	 * Same step for a boolean: true hashes to 1231 and false to 1237, so hashBoolean(0, 31, true)
	 * gives 1231 * 31 = 38161.
	 */
	public static int hashBoolean(int result, int multiplier, boolean value)
	{
		return (result + Boolean.valueOf(value).hashCode()) * multiplier;
	}

	public static String eventName(int event)
	{
		switch (event)
		{
			case 1:
				return "PAUSED";
			case 2:
				return "RESUMED";
			case 3:
				return "STARTED";
			case 4:
				return "IMPRESSION";
			case 5:
				return "CLICKED";
			case 6:
				return "COMPLETED";
			case 7:
				return "FIRST_QUARTILE";
			case 8:
				return "MIDPOINT";
			case 9:
				return "THIRD_QUARTILE";
			case 10:
				return "TAPPED";
			case 11:
				return "LOADED";
			case 12:
				return "AD_BREAK_STARTED";
			case 13:
				return "AD_BREAK_ENDED";
			case 14:
				return "INTERACTION_DETECTED";

			case 15:
				return "SPEECH_RECORDING_STARTED";
			case 16:
				return "SPEECH_RECORDING_ENDED";

			case 17:
				return "AD_SKIPPED";

			case 18:
				return "INTERACTION_AD_EXTENDED";
			case 19:
				return "INTERACTION_AD_EXTENDED_FINISHED";
			default:
				// Unknown events end in a NullPointerException
				throw null;
		}
	}

	/**
	 * Unlike eventName, an unknown code gives the four-letter string "null" instead of throwing.
	 */
	public static String measureStateName(int state)
	{
		switch (state)
		{
			case 1:
				return "Measuring";
			case 2:
				return "LookaheadMeasuring";
			case 3:
				return "LayingOut";
			case 4:
				return "LookaheadLayingOut";
			case 5:
				return "Idle";
			default:
				return "null";
		}
	}

	/**
	 * Codes outside 1 to 7 fall back to the string "null", as in measureStateName.
	 */
	public static String errorCodeName(int state)
	{
		switch (state)
		{
			case 1:
				return "INVALID_SOURCE";
			case 2:
				return "ZIP_EXTRACTION_FAILED";
			case 3:
				return "CANNOT_CREATE_TEMP_DIR";
			case 4:
				return "CANNOT_STORE_IN_TEMP_DIR";
			case 5:
				return "NOT_MODIFIED";
			case 6:
				return "NO_DATA";
			case 7:
				return "SUCCESS";
			default:
				return "null";
		}
	}

	public static void setFlags(ComposerImpl $composer, boolean startRestartGroup, boolean second, boolean third, boolean fourth)
	{
		$composer.recordChange(startRestartGroup);
		$composer.recordChange(second);
		$composer.recordChange(third);
		$composer.recordChange(fourth);
	}

	public static void invokeThenSet(int i, ErrorCode function1, Scope scope, ComposerImpl $composer, int $this$set)
	{
		function1.invoke(scope, $composer, i);
		$composer.setKey($this$set);
	}

	public static void applyState(int i, ComposerImpl $composer, int $this$setIfChanged, ContentState set)
	{
		$composer.startGroup(i);
		$composer.setState($this$setIfChanged, set);
	}

	/**
	 * The Object cast selects append(Object), which writes "null" if the formatter returns null.
	 */
	public static void appendLongString(long value, String str, StringBuilder stringBuilder)
	{
		stringBuilder.append((Object) ValueFormatter.format(value));
		stringBuilder.append(str);
	}

	public static void logMessage(String info, String msg, String TAG)
	{
		StringBuilder message = new StringBuilder(info);
		message.append(msg);
		LiveStreamContent.debug(TAG, message.toString() );
	}
}
