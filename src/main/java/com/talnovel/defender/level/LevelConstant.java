/*
 * Declares an interface with no constants or methods, so implementing it adds nothing.
 */
package com.talnovel.defender.level;

public interface LevelConstant {
    
}
