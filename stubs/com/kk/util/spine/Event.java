// Stand-in for the com.kk engine's spine animation event (no skeleton data here, so none is ever sent).
package com.kk.util.spine;

public class Event {
}
