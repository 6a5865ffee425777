package app.reflect;

import app.functions.BinaryFunction;

/**
 * Combines VideoUiState with a two-argument function and declares nothing itself.
 */
public interface ContentState extends VideoUiState, BinaryFunction {
}
