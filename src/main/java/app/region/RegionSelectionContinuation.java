/*
 * Suspend lambda that takes a Region and three booleans and decides the region state held in
 * owner.updateState. g creates a fresh instance bound to the same owner, copies the arguments into
 * its fields, runs invokeSuspend directly and returns Unit. Once loaded and ready are both true,
 * the state becomes RegionSelectedState.INSTANCE if a region is present and available, and
 * RegionUnselectedState.INSTANCE otherwise. Until then the state is left untouched.
 */
package app.region;

import I3.a_2;
import M8.Unit;
import Q8.d_2;
import R8.b_2;
import S8.SuspendLambda;
import Z8.h_2;
import com.prilano.citynews.service.dataprovider.domain.model.Region;
import n9.k0_2;

public final class RegionSelectionContinuation extends SuspendLambda implements h_2 {
	public final RegionStateHolder owner;
	public boolean ready;
	public boolean loaded;
	public Region region;
	public boolean regionAvailable;

	public RegionSelectionContinuation(RegionStateHolder regionStateHolder, d_2 continuation) {
		super(5, continuation);
		this.owner = regionStateHolder;
	}

	@Override
	public final Object g(Object region, Object regionAvailable, Object loaded, Object ready, Object continuation) {
		// A new instance per call keeps each set of arguments apart from the fields of this one.
		RegionSelectionContinuation regionSelectionContinuation = new RegionSelectionContinuation(owner, (d_2) continuation);
		regionSelectionContinuation.region = (Region) region;
		regionSelectionContinuation.regionAvailable = ((Boolean) regionAvailable).booleanValue();
		regionSelectionContinuation.loaded = ((Boolean) loaded).booleanValue();
		regionSelectionContinuation.ready = ((Boolean) ready).booleanValue();
		regionSelectionContinuation.invokeSuspend(Unit.a);
		return Unit.a;
	}

	@Override
	public final Object invokeSuspend(Object result) {
		b_2.f();
		a_2.Y(result);
		Region region = this.region;
		boolean regionAvailable = this.regionAvailable;
		boolean loaded = this.loaded;
		boolean ready = this.ready;
		// The state is only updated once both inputs have reported in
		if (loaded && ready) {
			// Example: a non-null region with regionAvailable false takes the else branch and
			// gives RegionUnselectedState.
			if (region != null && regionAvailable) {
				k0_2 stateFlow = this.owner.updateState;
				// This loop repeats until j, given the value just read and the new state, returns
				// true.
				do {
				} while (!stateFlow.j(stateFlow.getValue(), RegionSelectedState.INSTANCE));
			} else {
				k0_2 stateFlow2 = this.owner.updateState;
				do {
				} while (!stateFlow2.j(stateFlow2.getValue(), RegionUnselectedState.INSTANCE));
			}
		}
		return Unit.a;
	}
}
