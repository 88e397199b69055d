/**
 * Adds integral action: each getU call adds e·dT to the sum, then returns R0·(e + sum/Ti). Ti
 * starts at 9999, which keeps the integral term small until it is set.
 */
class PIController extends PController
{
	float m_fTi;
	float m_fSuma;

	PIController()
	{
		super();
		m_fTi = 9999;
		m_fSuma = 0;
	}
	
	public void Reset()
	{
		super.Reset();
		m_fTi = 9999;
		m_fSuma = 0;
	}

	public void setTi(float Ti)
	{
		m_fTi = Ti;
	}

	public float getU()
	{
		float fe = m_fW - m_fY;
		m_fSuma += fe * m_fdT;
		return m_fR0 * (fe + 1/m_fTi*m_fSuma);
	}
};
