/*
 * Empty public class: no fields, constructors of its own, methods or behaviour.
 */
package com.talnovel.defender.common;

public class Comm {

}
