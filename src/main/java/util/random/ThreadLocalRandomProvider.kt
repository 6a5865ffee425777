/*
 * Answers every JavaRandomSource call with the calling thread's ThreadLocalRandom.
 */
package util.random

import app.random.JavaRandomSource
import java.util.Random
import java.util.concurrent.ThreadLocalRandom

class ThreadLocalRandomProvider : JavaRandomSource() {
	override fun nextInt(from: Int, until: Int): Int = ThreadLocalRandom.current().nextInt(from, until)

	override fun javaRandom(): Random = ThreadLocalRandom.current()
}
