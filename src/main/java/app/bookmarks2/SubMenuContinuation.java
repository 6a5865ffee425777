/*
 * Resume state for RadioOnAirCollector.handleSubMenu. The scope, selected item, sub-menu and view
 * model fields carry values across a suspension. Each resume stores the result, sets the sign bit
 * of label and calls handleSubMenu again with this object.
 */
package app.bookmarks2;

import com.prilano.citynews.service.dataprovider.domain.model.SubMenuItem;

import continuation.Continuation2;
import coroutine.ViewModelScope;
import suspend.ContinuationBase;

public final class SubMenuContinuation extends ContinuationBase {
    public ViewModelScope scope;
    public SubMenuItem selectedItem;
    public SubMenuItem subMenu;
    public final RadioOnAirCollector owner;
    public Object result;
    public int label;
    public RadioViewModel viewModel;

    public SubMenuContinuation(RadioOnAirCollector radioOnAirCollector, Continuation2 continuation2) {
        super(continuation2);
        this.owner = radioOnAirCollector;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        this.label |= Integer.MIN_VALUE;
        return this.owner.handleSubMenu(null, this);
    }
}
