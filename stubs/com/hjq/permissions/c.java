// Replacement for the permission library's callback.
package com.hjq.permissions;

import java.util.List;

public interface c {
	void a(List<String> granted, boolean all);
}
