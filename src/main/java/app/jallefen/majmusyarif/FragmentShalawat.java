/*
 * Overrides only createAdapter, so everything else comes from FragmentSurah, and the shared
 * contentsList is shown through ShalawatAdapter.
 */
package app.jallefen.majmusyarif;

import android.widget.BaseAdapter;

/**
 * The reading screen of a shalawat: FragmentSurah's file format, with rows of arabic and
 * translation only.
 */
public class FragmentShalawat extends FragmentSurah {

	@Override
	BaseAdapter createAdapter() {
		return new ShalawatAdapter(getActivity(), contentsList);
	}
}
