package com.dalvebex.tongzhuogame.ui.withdrawal.event;

public class WithdrawalPointsEvent {
}
