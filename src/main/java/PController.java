/**
 * Proportional controller: u = R0·(w − y), using the inherited w and y; R0 starts at 0 and returns
 * to 0 on Reset.
 */
class PController extends AbstractController
{
	float m_fR0;

	PController()
	{
		super();
		m_fR0 = 0;
	}
	
	public void Reset()
	{
		super.Reset();
		m_fR0 = 0;
	}

	public void setR0(float R0)
	{
		m_fR0 = R0;
	}

	public float getU()
	{
		return m_fR0 * (m_fW - m_fY);
	}
};
