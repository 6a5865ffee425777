/*
 * Routes drag events from this node to the DragTargetNode in its subtree that passes the position
 * test, and remembers that node in delegate. dispatchDragMoved picks the target again on every
 * move and turns a change of target into exit, enter and move calls. Drop and enter calls are
 * forwarded to delegate. delegate is cleared on exit, on drag end and in u0.
 */
package ui.drag

import android.view.DragEvent
import P4.m_2
import R9.d_2
import T.g_2
import functional.l_2
import d2.i_2
import y0.f_2
import y0.i0_2

internal class DragTargetNode : l_2(), y0.l_2 {
	/**
	 * Target of the last enter, or null when no descendant matched. Each dispatch call forwards
	 * through it, so calls pass down chains of nested targets.
	 */
	var delegate: DragTargetNode? = null

	/**
	 * Returns true if any visited node reports the event. Because of `||`, nodes after the first
	 * true one are not asked, but the walk still continues.
	 */
	fun dispatchDragStarted(event: i_2): Boolean {
		if (!H) return false
		var accepted = false
		f_2.B(this) { node: DragTargetNode ->
			accepted = accepted || node.containsDragEvent(event)
			i0_2.ContinueTraversal
		}
		return accepted
	}

	override fun B0(): Any = DragTargetKey

	fun containsDragEvent(event: i_2): Boolean {
		return delegate?.containsDragEvent(event) ?: false
	}

	/**
	 * Each visited node gets an exit, which also clears that node's delegate, before this node's
	 * own delegate is cleared.
	 */
	fun dispatchDragEnded(event: i_2) {
		if (!c.H) return
		f_2.B(this) { node: DragTargetNode ->
			node.dispatchDragExited(event)
			i0_2.ContinueTraversal
		}
		delegate = null
	}

	fun dispatchDragEntered(event: i_2) {
		delegate?.dispatchDragEntered(event)
	}

	fun dispatchDragExited(event: i_2) {
		delegate?.dispatchDragExited(event)
		// Clearing here makes the next move treat the same node as new, so it receives enter
		// again.
		delegate = null
	}

	fun dispatchDragMoved(event: i_2) {
		val prevTarget = delegate
		// The previous target is kept while the position test passes for it, which avoids a
		// subtree search on that move.
		val newTarget: DragTargetNode? = if (prevTarget != null && (event.d as DragEvent).let { m_2.k(prevTarget, d_2.k(it.x, it.y)) }) {
			prevTarget
		} else {
			val head = c
			val attached = head.H
			if (attached) {
				var nearest: DragTargetNode? = null
				val key = DragTargetKey
				val visitor = { descendant: DragTargetNode ->
					val dragEvent = event.d as DragEvent
					if (m_2.k(descendant, d_2.k(dragEvent.x, dragEvent.y))) {
						nearest = descendant
						i0_2.CancelTraversal
					} else {
						i0_2.ContinueTraversal
					}
				}
				if (!attached) {
					throw IllegalStateException("visitSubtreeIf called on an unattached node")
				}
				// Depth-first walk over the descendants that carry the drag target kind bit.
				val branches = g_2(arrayOfNulls<l_2>(16))
				val child = head.j_2
				if (child == null) {
					f_2.b(branches, head)
				} else {
					branches.b(child)
				}
				traversal@ while (branches.k()) {
					val branch = branches.m(branches.f - 1) as l_2
					// Branches whose g lacks the 0x40000 bit are skipped whole. Inside a branch,
					// only nodes on the j_2 chain whose f carries the bit are examined.
					if ((branch.g and 0x40000) != 0) {
						var node: l_2? = branch
						while (node != null) {
							if ((node.f and 0x40000) != 0) {
								var current: l_2? = node
								var pending: g_2? = null
								while (current != null) {
									if (current is DragTargetNode) {
										// The visitor returns CancelTraversal on its first hit, so
										// nearest is the first matching target in visit order.
										val action = if (key == current.B0()) visitor(current) else i0_2.ContinueTraversal
										if (action == i0_2.CancelTraversal) {
											break@traversal
										}
										if (action == i0_2.SkipSubtreeAndContinueTraversal) {
											continue@traversal
										}
									} else if ((current.f and 0x40000) != 0 && current is y0.m_2) {
										// A single matching delegate is entered directly through
										// continue. With more than one, they all go to pending.
										// For example, delegates A (bit), B (no bit) and C (bit)
										// leave pending holding A and C.
										var delegateNode: l_2? = current.J
										var count = 0
										while (delegateNode != null) {
											if ((delegateNode.f and 0x40000) != 0) {
												if (++count == 1) {
													current = delegateNode
												} else {
													if (pending == null) {
														pending = g_2(arrayOfNulls<l_2>(16))
													}
													if (current != null) {
														pending.b(current)
														current = null
													}
													pending.b(delegateNode)
												}
											}
											delegateNode = delegateNode.j_2
										}
										if (count == 1) {
											continue
										}
									}
									current = f_2.f(pending)
								}
							}
							node = node.j_2
						}
					}
					f_2.b(branches, branch)
				}
				nearest
			} else {
				null
			}
		}
		// Transition rules: none to target sends enter and then move; target to none sends exit; a
		// changed target sends exit to the old one, then enter and move to the new one; an
		// unchanged target gets move only.
		if (newTarget != null && prevTarget == null) {
			newTarget.dispatchDragEntered(event)
			newTarget.dispatchDragMoved(event)
		} else if (newTarget == null && prevTarget != null) {
			prevTarget.dispatchDragExited(event)
		} else if (newTarget != prevTarget) {
			prevTarget?.dispatchDragExited(event)
			if (newTarget != null) {
				newTarget.dispatchDragEntered(event)
				newTarget.dispatchDragMoved(event)
			}
		} else {
			newTarget?.dispatchDragMoved(event)
		}
		// Stored after the notifications, so the next move compares against this target.
		delegate = newTarget
	}

	fun dispatchDrop(event: i_2) {
		// Nothing happens when no target is under the drop.
		delegate?.dispatchDrop(event)
	}

	override fun u0() {
		delegate = null
	}
}
