/*
 * Carries a mutable HashMap of string keys to parameter values of any type.
 */
package app.route

class ParamsHolder(val params: HashMap<String, Any>)
