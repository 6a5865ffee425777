package app.region;

import androidx.lifecycle.ViewModel;

import com.prilano.citynews.service.dataprovider.domain.repo.RegionRepository;
import com.prilano.citynews.service.dataprovider.domain.repo.RegionRepositoryImpl;

import n9.S_2;
import n9.X_2;
import n9.k0_2;

public final class RegionViewModel extends ViewModel {
	public final k0_2 selectedFlag;
	public final S_2 selected;
	public final RegionRepository regionRepository;

	public RegionViewModel(RegionRepositoryImpl regionRepository) {
		this.regionRepository = regionRepository;
		// Starts false; selected wraps this same flag.
		selectedFlag = X_2.c(Boolean.FALSE);
		selected = new S_2(selectedFlag);
	}
}
