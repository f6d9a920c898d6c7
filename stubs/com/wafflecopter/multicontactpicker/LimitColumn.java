// Stand-in for the multi-contact picker library: which contact column the picker is limited to.
package com.wafflecopter.multicontactpicker;

public enum LimitColumn {
    NONE
}
