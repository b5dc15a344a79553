/*
 * Immutable game record with an id, a name and two icon URLs.
 */
package com.yy.hiyo.game.base.bean

class GameInfo(val gid: String, val gname: String, val iconUrl: String, val imIconUrl: String)
