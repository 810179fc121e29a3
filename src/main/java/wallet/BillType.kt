package wallet

/**
 * Bill.billType is compared as a string against these constant names, so renaming a constant
 * changes which bills match.
 */
enum class BillType {
    INCOME, //收益
    BILLING, //账单
    WITHDRAW //提现
}
