package com.brightcove.ssai;

import com.brightcove.player.controller.HlsSourceSelector;

import java.util.regex.Pattern;

/**
 * Constants for selecting and detecting SSAI HLS sources.
 */
public abstract class SSAIConstants {
    /** Simple HLS source selector. */
    public final static HlsSourceSelector hlsSourceSelector = new HlsSourceSelector();
    /** Matches http(s) URLs ending with "_ssai", one more character and ".m3u8". */
    public final static Pattern ssaiUrlPattern = Pattern.compile("^http(s?)://.*_ssai.\\.m3u8$");
}
