package com.zeus.cash.impl.ifc;

/**
 * The ad UI of the cash-out module, handed to it by the game.
 */
public interface ICashOutUIAdListener {
}
