package app.region;

import androidx.lifecycle.ViewModel;

import com.prilano.citynews.service.dataprovider.domain.repo.RegionRepository;
import com.prilano.citynews.service.dataprovider.domain.repo.RegionRepositoryImpl;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import model.RegionOption;

/**
 * ViewModel that holds two MutableStateFlow values, a Boolean starting at false and the chosen
 * RegionOption starting at null, and exposes each one read-only through asStateFlow.
 * updateSelectedRegion writes a tapped option into chosenOption, so collectors of regionSelected
 * receive it.
 */
public final class RegionViewModel extends ViewModel {
	public final MutableStateFlow<Boolean> selectedFlag;
	public final StateFlow<Boolean> selected;
	public final RegionRepository regionRepository;
	/** The option the user tapped; null until one is tapped. */
	public final MutableStateFlow<RegionOption> chosenOption;
	public final StateFlow<RegionOption> regionSelected;

	public RegionViewModel(RegionRepositoryImpl regionRepository) {
		this.regionRepository = regionRepository;
		selectedFlag = StateFlowKt.MutableStateFlow(Boolean.FALSE);
		// asStateFlow returns a read-only view, so callers of selected can observe the flag but
		// cannot set it through that view.
		selected = FlowKt.asStateFlow(selectedFlag);
		chosenOption = StateFlowKt.MutableStateFlow(null);
		regionSelected = FlowKt.asStateFlow(chosenOption);
	}

	/** A tap on a region of the list: it becomes the chosen option. */
	public final void updateSelectedRegion(RegionOption option) {
		// A StateFlow skips a value equal to its current one, so tapping the same option twice
		// notifies collectors only once.
		chosenOption.setValue(option);
	}
}
