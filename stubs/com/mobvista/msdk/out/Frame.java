// Stand-in for the Mobvista SDK (com.mobvista.msdk.out.Frame).
package com.mobvista.msdk.out;

public class Frame {
}
