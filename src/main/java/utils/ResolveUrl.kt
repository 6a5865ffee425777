package utils

/**
 * The address a web view loads for [url]: a protocol-relative address ("//host/path") gets
 * https, and a missing one gives a blank page.
 */
fun resolveUrl(url: String?): String = when {
    url.isNullOrBlank() -> "about:blank"
    url.startsWith("//") -> "https:$url"
    else -> url
}
