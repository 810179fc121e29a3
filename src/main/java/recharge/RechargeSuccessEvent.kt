package recharge

/**
 * Posted on the bus when a recharge has gone through, so pages showing the balance reload it.
 */
class RechargeSuccessEvent
