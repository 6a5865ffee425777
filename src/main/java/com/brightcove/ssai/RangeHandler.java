package com.brightcove.ssai;

/** An emitter's trigger that ends what the emitter started. */
public interface RangeHandler extends AdTrigger {
}
