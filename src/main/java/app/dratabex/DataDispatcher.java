/*
 * Contract for storing an entity and dispatching it to a callback.
 */
package app.dratabex;

import app.dispatch.SwitchingCallback;

public interface DataDispatcher {
	int add(DataEntity entity);
	void dispatch(DataEntity entity, SwitchingCallback handler);
}
