package app.image2

import android.content.res.Configuration
import android.net.Uri
import coil.key.Keyer
import coil.request.Options

class UriKeyFactory : Keyer<Uri> {
  override fun key(data: Uri, options: Options): String {
    val uri: String;
    if (data.getScheme() == "android.resource") {
      // Resources can differ between day and night mode, so the night mode bits are part of the key.
      val sb: StringBuilder = StringBuilder();
      val i = options.context.getResources().getConfiguration();
      // The key is the URI, a dash, then the masked night bits, e.g. "...-32" in night mode and
      // "...-16" outside it.
      uri = sb.append(data.toString()).append("-").append(i.uiMode and Configuration.UI_MODE_NIGHT_MASK).toString();
    } else {
      uri = data.toString();
    }
    return uri;
  }
}
