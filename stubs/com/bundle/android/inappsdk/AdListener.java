// Stand-in for the Airpush ad SDK (no registry here serves it): the listener type and its ad types.
package com.bundle.android.inappsdk;

public interface AdListener {
	enum AdType {
		smartwall, overlay
	}
}
