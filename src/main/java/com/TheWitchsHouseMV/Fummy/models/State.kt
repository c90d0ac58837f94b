package com.TheWitchsHouseMV.Fummy.models

/**
 * App state; [app] holds settings by key.
 */
class State(var app: MutableMap<String, Any> = mutableMapOf())

/**
 * Background and accent color ints.
 */
class Theme(var background: Int, var accent: Int)

/**
 * The stored Boolean for [key], else [default].
 */
fun Map<String, Any>.getBoolean(key: String, default: Boolean): Boolean = this[key] as? Boolean ?: default
