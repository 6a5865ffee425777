package text.regex

import java.io.Serializable
import java.util.regex.Pattern

class Regex(regex: String) : Serializable {

    /**
     * Compiled once at construction, so an invalid pattern throws PatternSyntaxException here.
     */
    private val nativePattern: Pattern = Pattern.compile(regex)

    /**
     * Indicates whether the regex matches the entire input. */
    fun matches(input: CharSequence): Boolean = nativePattern.matcher(input).matches()

    


    override fun toString(): String = nativePattern.toString()

    }
