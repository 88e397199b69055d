/**
 * Gives one numeric sample per read, with a settable sample period.
 */
interface DataProvider
{
    public double getData();
    public void setdT(float dT);
}
