/*
 * Base for the weather data holders: keeps an address and a last-update timestamp. That timestamp
 * doubles as a status flag, where FakeData's 0, -1 and -2 mark placeholder, no-data and
 * no-connection data.
 */
package com.talrilio.uniquewidget.weathermodule.Informations;

public abstract class AbstractWeatherInfo
{
	protected AddressInfo address;
	private long lastUpdate;

	public long getLastUpdate()
	{
		return lastUpdate;
	}

	public void setLastUpdate(long lastUpdate)
	{
		this.lastUpdate = lastUpdate;
	}

	@Override
	public boolean equals(Object o)
	{
		// Equality looks only at lastUpdate, so two infos of any subclass or city with the same
		// timestamp are equal, such as two placeholders with 0.
		boolean result = false;
		if(o instanceof AbstractWeatherInfo)
		{
			AbstractWeatherInfo other = (AbstractWeatherInfo) o;
			if(this.lastUpdate == other.lastUpdate)
				result = true;
		}
		return result;
	}

	public AddressInfo getAddress()
	{
		return address;
	}

	public String getCity()
	{
		return address.getCity();
	}

	public boolean isFake()
	{
		// True for 0, -1 and -2 alike; the next two methods tell the two error cases apart.
		return lastUpdate <= 0;
	}

	public boolean isFakeBecauseNoData()
	{
		return lastUpdate == FakeData.LAST_UPDATE_FOR_NO_DATA_ERROR;
	}

	public boolean isFakeBecauseNoConnection()
	{
		return lastUpdate == FakeData.LAST_UPDATE_FOR_NO_CONNECTION_ERROR;
	}

	public AbstractWeatherInfo setNoData()
	{
		lastUpdate = FakeData.LAST_UPDATE_FOR_NO_DATA_ERROR;
		return this;
	}

	public AbstractWeatherInfo setNoConnection()
	{
		lastUpdate = FakeData.LAST_UPDATE_FOR_NO_CONNECTION_ERROR;
		return this;
	}
}
