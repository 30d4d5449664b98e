// Stand-in for the ad-statistics library: the callback through which its server's ad settings come.
package com.nvnewvinny.adstatistics;

public interface ADNotifyTwoID {

	void adNotify(boolean isShow, String id, String inId);
}
