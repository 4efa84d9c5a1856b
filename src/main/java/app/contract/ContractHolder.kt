package app.contract

/**
 * Pairs a contract with its callback; neither can be reassigned later.
 */
class ContractHolder(contract: j.a_2, callback: i.a_2) {
    val callback: i.a_2 = callback
    val contract: j.a_2 = contract
}
