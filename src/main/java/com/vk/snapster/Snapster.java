/*
 * An empty final class with no members.
 */
package com.vk.snapster;

public final class Snapster {
}
