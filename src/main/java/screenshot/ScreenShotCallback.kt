package screenshot

interface ScreenShotCallback {

    /**
     *
     * @param path: path of screenshot file
     * @param takenDate: second
     */
    fun onScreenShotTaken(path:String, takenDate:Long)
}
